/*
 * Runs one of three static calls on its owner, chosen by opcode: 0 and 1 each select their own
 * call, and every other opcode reaches the default call.
 */
package app.tasks;

import com.inmobi.media.k6_2;

public final class StateRunnable implements Runnable {

    public final int opcode;
    public final k6_2 owner;

    public StateRunnable(k6_2 owner, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                k6_2.a(this.owner);
                return;
            case 1:
                k6_2.c(this.owner);
                return;
            default:
                k6_2.b(this.owner);
        }
    }
}
