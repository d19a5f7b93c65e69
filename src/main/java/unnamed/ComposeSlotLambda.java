/*
 * Two-stage composable lambda that wraps content with a slot holder and a subscription registry.
 * Mode 0 calls ColorUtils.provideContent with the slot holder and a nested instance built in mode
 * 1. Mode 1 provides the registry through RegistryLocals.LOCAL and composes a SlotContentLambda
 * over the content and slot holder. Both constructors take the same three values, and only the
 * order of the arguments selects the mode.
 */
package unnamed;

public final class ComposeSlotLambda implements Function2 {
   public final int mode;
   public final SlotHolder slotHolder;
   public final SubscriptionRegistry registry;
   public final ComposableFunction content;

   public ComposeSlotLambda(SlotHolder slotHolder, SubscriptionRegistry registry, ComposableFunction content) {
      this.mode = 0;
      this.slotHolder = slotHolder;
      this.registry = registry;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int flags = (Integer)changed;
      switch (this.mode) {
         case 0: {
            ComposerImpl composerImpl = (ComposerImpl)currentComposer;
            // The body runs when shouldSkip returns true. Low flag bits equal to 2 pass false as
            // the second argument. When it returns false, the composer jumps to the end of the
            // group.
            if (composerImpl.shouldSkip(flags & 1, (flags & 3) != 2)) {
               ColorUtils.provideContent(this.slotHolder, FlowUtils.composableLambda(-284825865, new ComposeSlotLambda(this.registry, this.content, this.slotHolder), composerImpl), composerImpl, 48);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            ComposerImpl composerImpl = (ComposerImpl)currentComposer;
            if (composerImpl.shouldSkip(flags & 1, (flags & 3) != 2)) {
               ContentProviders.provide(RegistryLocals.LOCAL.provides(this.registry), FlowUtils.composableLambda(610483127, new SlotContentLambda(this.content, this.slotHolder), composerImpl), composerImpl, 56);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }

   public ComposeSlotLambda(SubscriptionRegistry registry, ComposableFunction content, SlotHolder slotHolder) {
      this.mode = 1;
      this.registry = registry;
      this.content = content;
      this.slotHolder = slotHolder;
   }
}
