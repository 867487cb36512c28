package rx.exceptions;

import java.util.HashSet;
import java.util.Set;

import rx.annotations.Experimental;
import rx.plugins.RxJavaHooks;

/**
 * A special exception that gets attached to exceptions passing through
 * assembly-tracked Observables, Singles and Completables.
 */
@Experimental
public final class AssemblyStackTraceException extends RuntimeException {
    private static final long serialVersionUID = 2038859767182585852L;

    /**
     * Constructs the exception with a message.
     * @param message the message
     */
    public AssemblyStackTraceException(String message) {
        super(message);
    }

    /**
     * Override with empty implementation so we don't get the
     * stack trace.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning without capturing leaves this exception's own stack trace empty and makes
        // construction cheap.
        return this;
    }

    /**
     * Attach this exception to the end of the cause chain of exception {@code exception}.
     * This exception becomes the direct cause of the last throwable of {@code exception} cause chain.
     * If the cause chain contains a cycle, this exception is reported to {@link RxJavaHooks#onError(Throwable)} instead.
     *
     * @param exception the target exception
     */
    public void attachTo(Throwable exception) {
        // Remembers every cause visited, so a cause chain that loops back on itself ends the walk
        // instead of running forever.
        Set<Throwable> memory = new HashSet<Throwable>();
        for (;;) {
            if (exception.getCause() == null) {
                exception.initCause(this);
                return;
            }
            exception = exception.getCause();

            // A cause seen twice means the chain is cyclic and has no last element, so the
            // exception goes to the hook unattached.
            if (!memory.add(exception)) {
                RxJavaHooks.onError(this);
                return;
            }
        }
    }

    /**
     * Finds the first {@link AssemblyStackTraceException} in the cause chain of {@code e}.
     * @param e the exception to start from
     * @return the stack trace exception found or null if none found
     */
    public static AssemblyStackTraceException find(Throwable e) {
        Set<Throwable> memory = new HashSet<Throwable>();
        for (;;) {
            // Checked before the null test, so e itself is returned when it is already this type.
            if (e instanceof AssemblyStackTraceException) {
                return (AssemblyStackTraceException) e;
            }

            if (e == null) {
                return null;
            }
            if (e.getCause() == null) {
                return null;
            }
            e = e.getCause();
            // A repeated cause means a cycle; the search stops and reports nothing found.
            if (!memory.add(e)) {
                return null;
            }
        }
    }
}
