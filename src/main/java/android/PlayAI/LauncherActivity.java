/*
 * Starts WebViewActivity with every extra this activity was launched with, plus appVersionName
 * from the installed package, then finishes so it does not stay on the back stack.
 */
package android.PlayAI;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 启动页：带上版本号和传入的参数（如 base_url_key 下的地址）打开 WebViewActivity
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WebViewActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        try {
            intent.putExtra("appVersionName", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the launch ends with an unchecked exception.
            throw new IllegalStateException(e);
        }
        startActivity(intent);
        finish();
    }
}
