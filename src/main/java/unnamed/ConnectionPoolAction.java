/*
 * No-argument action with two forms chosen by constructor. Kind 0 passes the pool and the flag to
 * a static method on ConnectionPoolImpl and returns its result. Kind 1 may signal a SignalOwner's
 * sink and then returns Unit. kind is fixed at construction, so an instance takes the same branch
 * on every call.
 */
package unnamed;

import androidx.room.coroutines.ConnectionPoolImpl;

public final class ConnectionPoolAction implements ContentSlot {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ConnectionPoolAction(ConnectionPoolImpl pool, boolean flag) {
        this.kind = 0;
        this.target = pool;
        this.flag = flag;
    }

    public ConnectionPoolAction(boolean flag, SignalOwner log) {
        this.kind = 1;
        this.flag = flag;
        this.target = log;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 : {
                return ConnectionPoolImpl.a((ConnectionPoolImpl) target, flag);
            }
            default: {
                SignalOwner origin = (SignalOwner) target;
                Unit answer = Unit.INSTANCE;
                // Unit is sent only when flag is set and a sink exists; Unit is returned in every
                // case.
                if (flag) {
                    SignalSink sink = origin.sink();
                    if (sink != null) {
                        ((SignalChannel) sink).send(answer);
                    }
                }
                return answer;
            }
        }
    }
}
