/*
 * Routes a single argument to one of nine MainViewModel actions chosen by kind. Kind 0 takes a URL
 * string; 1, 7 and the default take a ProfileSummary; 2, 5 and 6 take a SubscriptionEntity; 3 and
 * 4 take a Long. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import flare.client.app.data.model.ProfileSummary;
import flare.client.app.data.model.SubscriptionEntity;
import flare.client.app.ui.MainViewModel;

public final class ViewModelActionHandler implements Function1 {
	public final int kind;
	public final MainViewModel model;

	public ViewModelActionHandler(MainViewModel model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override public final Object invoke(Object object) {
		int kind = this.kind;
		Unit unit = Unit.INSTANCE;
		MainViewModel model = this.model;
		switch (kind) {
			case 0: {
				String url = (String)object;
				// getClass() here only makes a null argument fail with NullPointerException before
				// the model is called.
				url.getClass();
				model.downloadRoutingRule(url);
				break;
			}
			case 1: {
				ProfileSummary profile = (ProfileSummary)object;
				profile.getClass();
				model.deleteProfile(profile.getId(), profile.getName());
				break;
			}
			case 2: {
				SubscriptionEntity subscription = (SubscriptionEntity)object;
				subscription.getClass();
				model.toggleSubscriptionExpanded(subscription.getId());
				break;
			}
			case 3:
				// The Long is passed on as it is; an argument of another type fails the cast with
				// ClassCastException.
				model.deleteSubscription((Long)object);
				break;
			case 4:
				model.speedTestSubscription((Long)object);
				break;
			case 5: {
				SubscriptionEntity subscription = (SubscriptionEntity)object;
				subscription.getClass();
				model.refreshSubscription(subscription);
				break;
			}
			case 6: {
				SubscriptionEntity subscription = (SubscriptionEntity)object;
				subscription.getClass();
				model.toggleSubscriptionPinned(subscription.getId());
				break;
			}
			case 7: {
				ProfileSummary profile = (ProfileSummary)object;
				profile.getClass();
				model.toggleProfileInChain(profile.getId());
				break;
			}
			// Any kind outside 0 to 7, including negatives, lands here.
			default: {
				ProfileSummary profile = (ProfileSummary)object;
				profile.getClass();
				model.selectProfile(profile.getId());
			}
		}

		return unit;
	}
}
