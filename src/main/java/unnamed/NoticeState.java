/*
 * Immutable notice record with an id, a show flag, and Russian and English versions of title, text
 * and action label, plus one action URL. copyHidden produces the same notice with the flag
 * cleared. equals, hashCode and toString all cover the same nine fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeState {
    public final int id;
    public final boolean needsToShow;
    public final String titleRu;
    public final String titleEn;
    public final String textRu;
    public final String textEn;
    public final String actionTextRu;
    public final String actionTextEn;
    public final String actionUrl;

    public NoticeState(int id, boolean needsToShow, String titleRu, String titleEn, String textRu, String textEn, String actionTextRu, String actionTextEn, String actionUrl) {
        // Each string is null-checked with getClass before any field is assigned, so a null throws
        // NullPointerException and no instance is built.
        titleRu.getClass();
        titleEn.getClass();
        textRu.getClass();
        textEn.getClass();
        actionTextRu.getClass();
        actionTextEn.getClass();
        actionUrl.getClass();
        this.id = id;
        this.needsToShow = needsToShow;
        this.titleRu = titleRu;
        this.titleEn = titleEn;
        this.textRu = textRu;
        this.textEn = textEn;
        this.actionTextRu = actionTextRu;
        this.actionTextEn = actionTextEn;
        this.actionUrl = actionUrl;
    }

    /** Returns a copy of the notice that no longer needs to be shown. */
    public static NoticeState copyHidden(NoticeState notice) {
        // Fields are read before the explicit null check on notice, so a null notice throws here
        // rather than at that check.
        int id = notice.id;
        String titleRu = notice.titleRu;
        String titleEn = notice.titleEn;
        String textRu = notice.textRu;
        String textEn = notice.textEn;
        String actionTextRu = notice.actionTextRu;
        String actionTextEn = notice.actionTextEn;
        String actionUrl = notice.actionUrl;
        notice.getClass();
        titleRu.getClass();
        titleEn.getClass();
        textRu.getClass();
        textEn.getClass();
        actionTextRu.getClass();
        actionTextEn.getClass();
        actionUrl.getClass();
        // Only needsToShow changes, always to false. Calling it on an already hidden notice gives
        // an equal copy.
        return new NoticeState(id, false, titleRu, titleEn, textRu, textEn, actionTextRu, actionTextEn, actionUrl);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoticeState)) {
            return false;
        }
        NoticeState noticeState = (NoticeState) other;
        // Strings are compared by value, so two separately built notices with the same content are
        // equal.
        return this.id == noticeState.id && this.needsToShow == noticeState.needsToShow && Intrinsics.areEqual(this.titleRu, noticeState.titleRu) && Intrinsics.areEqual(this.titleEn, noticeState.titleEn) && Intrinsics.areEqual(this.textRu, noticeState.textRu) && Intrinsics.areEqual(this.textEn, noticeState.textEn) && Intrinsics.areEqual(this.actionTextRu, noticeState.actionTextRu) && Intrinsics.areEqual(this.actionTextEn, noticeState.actionTextEn) && Intrinsics.areEqual(this.actionUrl, noticeState.actionUrl);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order: it starts from the id hash times 31, folds in the flag and
        // then each string except the last, and adds actionUrl's hash at the end. It covers the
        // same fields as equals.
        return this.actionUrl.hashCode() + DataClassUtils.hashString(DataClassUtils.hashString(DataClassUtils.hashString(DataClassUtils.hashString(DataClassUtils.hashString(DataClassUtils.hashString(DataClassUtils.hashBoolean(Integer.hashCode(this.id) * 31, 31, this.needsToShow), 31, this.titleRu), 31, this.titleEn), 31, this.textRu), 31, this.textEn), 31, this.actionTextRu), 31, this.actionTextEn);
    }

    @Override
    public final String toString() {
        // The output has the form NoticeState(id=…, needsToShow=…, …, actionUrl=…), with each
        // field labeled in declaration order.
        StringBuilder sb = new StringBuilder("NoticeState(id=");
        sb.append(this.id);
        sb.append(", needsToShow=");
        sb.append(this.needsToShow);
        sb.append(", titleRu=");
        DataClassUtils.appendAll(sb, this.titleRu, ", titleEn=", this.titleEn, ", textRu=");
        DataClassUtils.appendAll(sb, this.textRu, ", textEn=", this.textEn, ", actionTextRu=");
        DataClassUtils.appendAll(sb, this.actionTextRu, ", actionTextEn=", this.actionTextEn, ", actionUrl=");
        return DataClassUtils.appendLast(sb, this.actionUrl, ")");
    }
}
