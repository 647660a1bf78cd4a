package tasks;

import org.melrira.numbergames.tools.views.MatrixDiagramBase;

// Runs a delayed reset on its target, selected by kind
public final class DelayedResetRunnable implements Runnable {
    /**
     * Kind 1 expects a MatrixDiagramBase and resets its hint cells.
     */
    public final int kind;
    public final Object target;

    public DelayedResetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((MatrixDiagramBase<?>) this.target).resetHintCells();
                break;
        }
    }
}
