/*
 * Receives the update url, description and package name from the launching intent, makes sure the
 * storage permissions are requested, and then shows the library's UpdateFragment with these values
 * and the apk name "Game". If a permission is missing, a request is made first, and a denial opens
 * the app settings and shows a toast.
 */
package com.zentafen.fruits;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ycbjie.ycupdatelib.PermissionUtils;
import com.ycbjie.ycupdatelib.UpdateFragment;

public class UpdateActivity extends AppCompatActivity {
    private static  final String[] mPermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};

    private String url;
    private String packageName;
    private String desc;

    private static  final String apkName = "Game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for a missing key, so an intent without these extras passes
        // null values to UpdateFragment.
        desc = getIntent().getStringExtra("Desc");
        url = getIntent().getStringExtra("Url");
        packageName = getIntent().getStringExtra("PackageName");

        UpdateAPK();
    }

    public void UpdateAPK()
    {
        PermissionUtils.init(this);

        //首先判断用户有没有认可某些权限
        if (!PermissionUtils.isGranted(mPermission)){
            //如果有没有认可的权限，就去申请权限
            PermissionUtils permissionUtils=PermissionUtils.permission(mPermission);

            // onGranted does nothing, because the fragment is shown whatever the outcome.
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {

                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied() {
                    PermissionUtils.openAppSettings();
                    Toast.makeText(UpdateActivity.this,"请允许更新权限",Toast.LENGTH_SHORT).show();

                }
            });
            permissionUtils.request();
        }

        // This runs right after request() returns, not from onGranted, so the fragment appears
        // whether or not the permissions have been granted yet.
        UpdateFragment.showFragment(UpdateActivity.this, true, url, apkName,
                desc,packageName,null);
    }
}
