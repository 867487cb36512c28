/*
 * Stand-in for pub.devrel:easypermissions (not served by any registry).
 * A dialog that explains why permissions are needed and opens this app's system settings page
 * (Settings.ACTION_APPLICATION_DETAILS_SETTINGS) for result with DEFAULT_SETTINGS_REQ_CODE, so the
 * host can check the permissions again in onActivityResult.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activityHost;
    private final Fragment fragmentHost;
    private final Context context;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activityHost, Fragment fragmentHost, Context context,
                              String title, String rationale) {
        this.activityHost = activityHost;
        this.fragmentHost = fragmentHost;
        this.context = context;
        this.title = title;
        this.rationale = rationale;
    }

    /**
     * Shows the dialog. OK opens the app settings page; Cancel only closes the dialog.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (fragmentHost != null) {
            fragmentHost.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            activityHost.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {
        private final Activity activityHost;
        private final Fragment fragmentHost;
        private final Context context;
        private String title;
        private String rationale;

        public Builder(@NonNull Activity activity) {
            this.activityHost = activity;
            this.fragmentHost = null;
            this.context = activity;
        }

        public Builder(@NonNull Fragment fragment) {
            this.activityHost = null;
            this.fragmentHost = fragment;
            this.context = fragment.getContext();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * An unset title or rationale stays null in this stub, so the dialog shows no title or
         * message, unlike the library's Builder, which falls back to its own default title and
         * rationale strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(activityHost, fragmentHost, context, title, rationale);
        }
    }
}
