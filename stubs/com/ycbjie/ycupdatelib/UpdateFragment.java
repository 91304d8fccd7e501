// Update library stand-in: a dialog whose update button downloads the APK for the platform's installer.
package com.ycbjie.ycupdatelib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UpdateFragment {
    /**
     * This stub ignores apkMd5, while the library checks the downloaded file against it before
     * installing.
     */
    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String url, String apkName,
                                    String desc, String packageName, String apkMd5) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(desc).setCancelable(!isForceUpdate)
                .setPositiveButton("更新", null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> new Thread(() -> {
            File apk = new File(activity.getExternalFilesDir(null), apkName + ".apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + connection.getResponseCode());
                Files.copy(connection.getInputStream(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(activity, packageName + ".fileprovider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK)));
            } catch (IOException e) {
                activity.runOnUiThread(() -> Toast.makeText(activity, "下载失败: " + e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start());
    }
}
