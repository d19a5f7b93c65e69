/*
 * Opens a subscription link from the main activity with an ACTION_VIEW intent. Kind 0 uses the web
 * page URL and any other kind uses the support URL.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import flare.client.app.data.model.SubscriptionEntity;
import flare.client.app.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final SubscriptionEntity subscription;

    public OpenUrlAction(MainActivity mainActivity, SubscriptionEntity subscriptionEntity, int kind) {
        this.kind = kind;
        activity = mainActivity;
        subscription = subscriptionEntity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        switch (this.kind) {
            case 0:
                int i2 = MainActivity.REQUEST_CODE;
                // Any exception, such as ActivityNotFoundException when no app handles the URI, is
                // swallowed, so a link that cannot be opened does nothing and Unit is still
                // returned.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.subscription.getWebPageUrl()));
                    context.startActivity(intent);
                } catch (Exception ignored) {}
                return Unit.INSTANCE;
            default:
                int i = MainActivity.REQUEST_CODE;
                try {
                    // Same flow as kind 0; the only difference is which subscription URL is
                    // parsed.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.subscription.getSupportUrl()));
                    context.startActivity(intent);
                } catch (Exception ignored) {}
                return Unit.INSTANCE;
        }
    }
}
