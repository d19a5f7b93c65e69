/*
 * Holds the suspended state of a CommandServerRunner.execute call, with fields that keep values
 * across suspension points. invokeSuspend records the resumed value and calls execute again with
 * this object as its continuation.
 */
package unnamed;

import io.nekohasekai.libbox.CommandServer;

import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;

public final class SuspendingCallState extends Continuation2 {
    public Object result;
    public int suspendFlags;
    public Object input;
    public int stateA;
    public DataSource source;
    public List items;
    public Object pending;
    public HashSet seenKeys;
    public String label;
    public String tag;
    public CommandServer commandServer;
    public int stateB;
    public Matcher matcher;
    public int stateC;
    public int stateD;
    public int stateE;
    public String name;
    public long startTime;
    public int stateF;
    public int stateG;
    public ContentLambda config;
    public int stateH;
    public final CommandServerRunner outer;

    public SuspendingCallState(CommandServerRunner outer, Continuation2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // flags the state as resumed before re-entering the call
        this.suspendFlags |= Integer.MIN_VALUE;
        // Apart from the continuation, every argument passed here is null or zero.
        return this.outer.execute(null, null, 0, null, this);
    }
}
