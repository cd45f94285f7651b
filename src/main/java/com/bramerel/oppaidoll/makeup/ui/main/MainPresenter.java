package com.bramerel.oppaidoll.makeup.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.bramerel.oppaidoll.makeup.R;
import com.bramerel.oppaidoll.makeup.model.Sprite;
import com.bramerel.oppaidoll.makeup.repository.AtlasLoader;
import com.bramerel.oppaidoll.makeup.ui.BasePresenter;
import com.bramerel.oppaidoll.makeup.widget.OppaDollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads sprites, applies picked items and colors to OppaDollView, and saves or shares the rendered
 * doll, asking for storage permissions first.
 */
class MainPresenter extends BasePresenter<MainView> {

    /**
     * Computed once when the class loads; saved images go under Share_Photo on the external
     * storage root.
     */
    public static final String shareDir =
            Environment.getExternalStorageDirectory() + "/Share_Photo/";


    MainPresenter(AtlasLoader atlasLoader) {
        super(atlasLoader);
    }

    public void loadBodyImages(Context context,String cateName) {
        // Of the three callbacks, only onSuccess acts; the other two are empty, so
        // a failed load leaves the doll as it is.
        dataManager.loadSprites(context,cateName).subscribe(new SingleObserver<ArrayList<Sprite>>() {
            @Override
            public void onSuccess(ArrayList<Sprite> list) {
                // getView() is used without a null check, so the view must still be attached when
                // the list arrives.
                getView().showBodyImages(list);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public String[] getPermissions() {
        return new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    public boolean checkPermissions(Activity activity) {
        if (!hasPermissions(activity)) {
            // 123 must match the code MainActivity checks in onRequestPermissionsResult.
            requestPermissions(activity, getPermissions(), 123);
            return false;
        }
        return true;
    }

    private boolean hasPermissions(Context context) {

        // && binds tighter than ||, so this reads as (read granted and write granted) or SDK below
        // M, where no runtime grant is needed.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
    public void loadHeadImages(Context context,String cateName) {
        dataManager.loadSprites(context,cateName).subscribe(new SingleObserver<ArrayList<Sprite>>() {
            @Override
            public void onSuccess(ArrayList<Sprite> list) {
                getView().showHeadImages(list);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void applyItemToView(Sprite sprite, String category, OppaDollView dollView) {
        // Keys must match the category strings sent with item clicks exactly, including "mouse";
        // any other value changes nothing, and a null category throws NullPointerException.
        switch (category) {
            case "hair":
                dollView.setOppaHair(sprite);
                break;
            case "eye":
                dollView.setOppaEye(sprite);
                break;
            case "eyebrow":
                dollView.setOppaEyeBrow(sprite);
                break;
            case "mouse":
                dollView.setOppaMouse(sprite);
                break;
            case "topclothes":
                dollView.setOppaTopClosthes(sprite);
                break;
            case "coat":
                dollView.setOppaCoat(sprite);
                break;
            case "botclothes":
                dollView.setOppaBotClosthes(sprite);
                break;
            case "shoes":
                dollView.setOppaShoes(sprite);
                break;
            case "blusher":
                dollView.setOppaBlusher(sprite);
                break;
            case "wing":
                dollView.setOppaWing(sprite);
                break;
            case "accessory":
                dollView.setOppaAccesory(sprite);
                break;
            default:
                break;
        }
    }

    public void showPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(activity.getResources().getString(R.string.no_request_permissions)).setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK repeats the same request with code 123, so another denial brings this dialog
                // back through MainActivity.
                requestPermissions(activity,getPermissions(), 123);
                dialog.dismiss();
            }
        }).create().show();
    }

    public void applyBodyColor(String color, OppaDollView dollView) {
        dollView.setColorBodyHead(color);
    }

    public void saveOrShare(final OppaDollView dollView, final Context context, final boolean isShare) {
        // Shown before the work starts and dismissed in either callback.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Doing something, please wait.");
        progressDialog.show();
        // saveBitmap runs inside the Callable; the path it returns reaches the String callback
        // below.
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return saveBitmap(dollView);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(String path) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (isShare) {
                    // When sharing, context must be an Activity because of this cast.
                    shareImage(path, (Activity) context);
                } else {
                    getView().showMessage("Save successfully");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                getView().showMessage("Save failed");
            }
        });
    }


    /**
     * Method to save image for the canvas
     *
     * @param dollView
     */
    private String saveBitmap(OppaDollView dollView) throws IOException {
        File folder = new File(shareDir);
        // Creates Share_Photo and any missing parents on the first save.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // createTempFile makes a new file with a name no earlier picture has, such as
        // image_4217835.png.
        File file = File.createTempFile("image_", ".png", folder);
        String fullpath = shareDir + file.getName();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        // PNG is lossless, so the quality value 90 has no effect here.
        dollView.getBitmapResult().compress(Bitmap.CompressFormat.PNG, 90, outputStream);
        outputStream.close();
        return fullpath;
    }

    /**
     * Method to share an image from the canvas
     *
     * @param fullPath          path of the file to share
     * @param currentActivity activity
     */
    public void shareImage(String fullPath, Activity currentActivity) {
        // Any failure while building or launching the chooser is printed and otherwise dropped.
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "My picture");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fullPath)));
            currentActivity.startActivity(Intent.createChooser(share, "Share to..."));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
