/*
 * One-argument function whose selector picks one of many small lambdas. These cover snapshot
 * observer dispatch, slide offsets, haze and animation setup, navigation graph lookups, and
 * delegates to screen helpers. Branches with no value to give return w63.a.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.navigation.NavControllerViewModel;
import androidx.navigation.compose.BackStackEntryIdViewModel;

import dev.chrisbanes.haze.HazeEffectScope;

import flare.client.app.ui.MainActivity;
import flare.client.app.ui.components.JournalScreenKt;
import flare.client.app.ui.components.ParsedLogLine;
import flare.client.app.ui.components.dialogs.OnboardingDialogKt;

import java.util.Iterator;
import java.util.List;

public final class MultiFunction implements ActionCallback {
	public final int selector;

	/**
	 * This constructor ignores both arguments and always selects case 9, which only returns w63.a.
	 */
	public MultiFunction(int index,NavSpec spec) {
		this.selector=9;
	}

	@Override
	public Object invoke(Object o0) {
		switch(selector) {
			case 0:
				// Observers are called while LOCK is held. The count is read once before the loop,
				// so the list must keep its size during dispatch.
				synchronized (SnapshotRegistry.LOCK) {
					List observers = SnapshotRegistry.observers;
					int index = 0;
					int count = observers.size();
					while(index<count) {
						((ActionCallback)observers.get(index)).invoke(o0);
						index++;
					}
				}
				return w63.a;
			// Cases 1 and 4 give the enter and exit offsets for case 3. For a length of 7, -7/2 is
			// -3 and 7/2 is 3, because Java division truncates toward zero.
			case 1:
				int len = ((Integer)o0).intValue();
				return -len/2;
			case 2:
				HazeEffectScope scope = (HazeEffectScope) o0;
				scope.setBlurRadius_0680j_4(2.5f);
				return w63.a;
			// The enter animation fades in and slides using the case-1 offset, and the exit
			// animation fades out and slides using the case-4 offset. Each part gets its own
			// Border.tween(350, 0, null, 6) spec, and both halves go to o73.W.
			case 3: {
				EnterAnim fadeIn = AnimBuilders.fadeInAnim(Border.tween(350, 0, null, 6), 2);
				TimedSpec enterSpec = Border.tween(350, 0, null, 6);
				MultiFunction enterOffset = new MultiFunction(1);
				SlideOffset enterSlide = new SlideOffset(1, enterOffset);
				EnterAnim enter = fadeIn
						.combine(new EnterAnim(new AnimData(null,new SlideAnim(enterSlide,enterSpec),null,null,null,125)));
				ExitAnim fadeOut = AnimBuilders.fadeOutAnim(Border.tween(350, 0, null, 6), 2);
				TimedSpec exitSpec = Border.tween(350, 0, null, 6);
				MultiFunction exitOffset = new MultiFunction(4);
				SlideOffset exitSlide = new SlideOffset(3, exitOffset);
				return o73.W(enter, fadeOut
						.combine(new ExitAnim(new AnimData(null,new SlideAnim(exitSlide,exitSpec),null,null,null,125))));
			}
			case 4:
				int len2 = ((Integer)o0).intValue();
				return len2/2;
			case 5:
				return w63.a;
			case 6:
				return JournalScreenKt.lineKey((ParsedLogLine) o0);
			case 7:
				return JournalScreenKt.applyHazeStyle((HazeEffectScope) o0);
			case 8: {
				// Needs at least two Number elements: the first two become the LayoutSpec
				// arguments, and the rest are ignored.
				List list = (List) o0;
				return new LayoutSpec(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
			}
			case 9:
				return w63.a;
			case 10:
				return w63.a;
			case 11:
				return w63.a;
			case 12:
				return w63.a;
			case 13:
				return w63.a;
			case 14: {
				View view = (View) o0;
				int stable = MainActivity.REQUEST_CODE;
				return w63.a;
			}
			case 15: {
				// Writes "[" and the start followed by ", ", then lets appendClosing add the end
				// and ')'. A range from 2 to 9, for example, begins as "[2, ".
				ValueRange range = (ValueRange) o0;
				return StringJoin.appendClosing(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
			}
			case 16:
				return new BackStackEntryIdViewModel(Background.savedHandle((ViewModelExtras) o0));
			case 17:
				// Unwraps a single ContextWrapper layer. A context that is not a wrapper yields
				// null, not itself.
				Context context = (Context) o0;

				if(context instanceof ContextWrapper) {
					return ((ContextWrapper)context).getBaseContext();
				}

				return null;
			case 18: {
				// Returns the parent graph only when this node is that graph's start destination,
				// and null otherwise. Case 19 runs the same test.
				RouteNode node = (RouteNode) o0;
				RouteGraph parent = node.parent;
				return parent != null && parent.nodes.startId == node.descriptor.id ? parent : null;
			}
			case 19: {
				RouteNode node = (RouteNode) o0;
				RouteGraph parent = node.parent;
				return parent != null && parent.nodes.startId == node.descriptor.id ? parent : null;
			}
			case 20:
				return ((RouteNode) o0).descriptor.id;
			case 21:
				return new NavControllerViewModel();
			case 22:
				return ((RouteNode) o0).parent;
			case 23: {
				// Only a graph yields a node, namely its start destination looked up in its own
				// nodes. A plain node yields null.
				RouteNode node = (RouteNode) o0;
				if(node instanceof RouteGraph) {
					GraphNodes nodes = ((RouteGraph) node).nodes;
					return nodes.find(nodes.startId);
				}
				return null;
			}
			case 24: {
				RouteNode destination = ((StackEntry) ((AnimatedScopeImpl) o0).initialState()).destination;
				RouteBranch branch = (RouteBranch) destination;
				int stable = RouteNode.stableFlags;
				for (Iterator iterator = Hierarchy.ancestors(branch).iterator(); iterator.hasNext();) {
					RouteNode ancestor = (RouteNode) iterator.next();
				}
				return null;
			}
			case 25:
				return ((StackEntry) o0).id;
			case 26: {
				// A null action is skipped, and the call still returns w63.a.
				SimpleAction action = ((ActionHolder) o0).action;

				if(action != null) {
					action.invoke();
				}

				return w63.a;
			}
			case 27:
				return OnboardingDialogKt.pageTransition((AnimatedScope) o0);
			case 28:
				return OnboardingDialogKt.enterOffset((Integer) o0);
			default:
				return OnboardingDialogKt.exitOffset((Integer) o0);
		}
	}

	public MultiFunction(int selector) {
		this.selector = selector;
	}
}
