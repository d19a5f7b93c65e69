/*
 * Composable body that builds one full-width layout node holding an icon, a title and a message,
 * all chosen by checked, then a 32 spacer and a button that runs onClick on the given container
 * color. Tint and text colors are read from the theme object behind zo0.a on each composition, and
 * all strings come from AppStrings.
 */
package unnamed;

import flare.client.app.R;
import flare.client.app.ui.components.FlareComponentsKt;

public final class ChoiceButtonContent implements ComposeFunction3 {
    public final boolean checked;
    public final ContentSlot onClick;
    public final long containerColor;

    public ChoiceButtonContent(long containerColor, ContentSlot onClick, boolean checked) {
        this.checked = checked;
        this.onClick = onClick;
        this.containerColor = containerColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        nw scope = (nw) obj;
        j00 rawComposer = (j00) obj2;
        int intValue = (Integer) obj3;
        scope.getClass();
        // changed is false only when intValue & 0x11 is exactly 16; S then uses it with the force
        // bit to choose between running the body and skipping it through V.
        boolean changed = (intValue & 0x11) != 16;
        int force = intValue & 1;
        fx0 composer = (fx0) rawComposer;
        if (composer.S(force, changed)) {
            wo1 modifier = wo1.a;
            zo1 fillModifier = yp2.c(modifier, 1.0F);
            an alignment = cf0.q;
            mw layoutPolicy = lw.a(kd0.i, alignment, composer, 48);
            int compositeKey = Long.hashCode(composer.T);
            z32 locals = composer.l();
            zo1 materialized = j7.J(composer, fillModifier);
            c00.u.getClass();
            x00 factory = b00.b;
            // Starts the layout node: while the S flag is set a new node is built from the
            // factory, otherwise the existing one is reused. The node is closed by p(true) after
            // the button.
            composer.d0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            // Writes the measure policy, the locals, the composite key and the modifier into the
            // node through the b00 setters, in this order.
            lz0.L(composer, b00.e, layoutPolicy);
            lz0.L(composer, b00.d, locals);
            Integer keyValue = compositeKey;
            lz0.L(composer, b00.f, keyValue);
            lz0.K(composer, b00.g);
            lz0.L(composer, b00.c, materialized);
            boolean checked = this.checked;
            x12 icon = gy0.M(checked ? R.drawable.ic_check : R.drawable.ic_close, composer, 0);
            long tint;
            if (checked) {
                // Each branch opens its own group key before reading the theme, and p(false)
                // closes it, so the two tint reads keep separate slots.
                composer.a0(-927672304);
                tint = ((dn0) composer.j(zo0.a)).o;
            } else {
                composer.a0(-927671087);
                tint = ((dn0) composer.j(zo0.a)).p;
            }
            composer.p(false);
            n21.a(icon, null, kd0.C(yp2.k(modifier, 64.0F), 0.0F, 0.0F, 0.0F, 24.0F, 7), tint, composer, x12.$stable | 0x1b0, 0);
            AppStrings strings = AppStrings.get();
            String title = checked ? strings.E3() : strings.D5();
            fs0 titleFont = an2.a;
            long titleSize = xz0.D(22);
            pt2 colorsKey = zo0.a;
            long titleColor = ((dn0) composer.j(colorsKey)).h;
            // The title uses a fixed size of 22 and the theme's h color; the message below uses 15
            // and the i color of the same theme object.
            u03.a(title, kd0.C(modifier, 0.0F, 0.0F, 0.0F, 12.0F, 7), titleColor, titleSize, null, titleFont, 0L, new iy2(3), 0L, 0, false, 0, 0, null, composer, 12607536, 0, 260968);
            String message = checked ? AppStrings.get().w0() : AppStrings.get().z1();
            fs0 messageFont = an2.b;
            long messageSize = xz0.D(15);
            u03.a(message, null, ((dn0) composer.j(colorsKey)).i, messageSize, null, messageFont, 0L, new iy2(3), 0L, 0, false, 0, 0, null, composer, 12607488, 0, 260970);
            xz0.a(composer, yp2.e(modifier, 32.0F));
            String buttonText = AppStrings.get().W2();
            Integer buttonIcon = R.drawable.ic_arrow_left;
            FlareComponentsKt.FlareButton_fWhpE4E(buttonText, this.onClick, null, this.containerColor, buttonIcon, false, composer, 0, 36);
            composer.p(true);
        } else {
            composer.V();
        }
        return w63.a;
    }
}
