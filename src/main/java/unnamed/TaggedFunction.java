/*
 * Callback holding one string whose use depends on the mode. Mode 0 passes it together with a
 * database to a helper. Modes 1 and 2 send it as a one-element list under KeyNames.key to a
 * ValueCallback and then call Keys.record with 5. Other modes combine it with an accumulator
 * string.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;

public final class TaggedFunction implements ActionCallback {
    public final int mode;
    public final String text;

    public TaggedFunction(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        String text = this.text;
        switch (this.mode) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.v((SqlDatabase) obj, text);
            case 1:
                ValueCallback callback = (ValueCallback) obj;
                callback.accept(KeyNames.key, CollectionsKt.listOf(text));
                Keys.record(callback, 5);
                return Unit.INSTANCE;
            case 2:
                ValueCallback callback2 = (ValueCallback) obj;
                callback2.accept(KeyNames.key, CollectionsKt.listOf(text));
                Keys.record(callback2, 5);
                return Unit.INSTANCE;
            default:
                String acc = (String) obj;
                // With a blank accumulator, the longer string wins and a tie keeps the
                // accumulator; otherwise the text is prefixed. For example, text "a" with
                // accumulator "b" gives "ab", and accumulator "  " with text "x" gives "  ".
                return StringsKt.isBlank(acc) ? acc.length() >= text.length() ? acc : text : text.concat(acc);
        }
    }
}
