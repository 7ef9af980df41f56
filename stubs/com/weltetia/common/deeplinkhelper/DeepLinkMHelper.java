/*
 * Stand-in for the host app platform's web page deep link (com.weltetia.common.deeplinkhelper
 * .DeepLinkMHelper): opens the bundle's url, with the bundle's extras.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DeepLinkMHelper {

    public static void startWebActivity(Activity activity, Bundle bundle) {
        activity.startActivity(webIntent(bundle));
    }

    public static void startWebActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(webIntent(bundle), requestCode);
    }

    private static Intent webIntent(Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("url")));
        intent.putExtras(bundle);
        return intent;
    }
}
