/*
 * The app's listeners for new push tokens.
 */
package fcm;

import listener.PushListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One shared set of token listeners; the copy-on-write set ignores a listener added twice and lets
 * callers iterate while others add, though getListeners returns the live set rather than a copy.
 */
public final class TokenListenerRegistry {
    private static final TokenListenerRegistry instance = new TokenListenerRegistry();

    private final Set<PushListener> listeners = new CopyOnWriteArraySet<>();

    public static TokenListenerRegistry getInstance() {
        return instance;
    }

    public void addListener(PushListener listener) {
        listeners.add(listener);
    }

    public Set<PushListener> getListeners() {
        return listeners;
    }
}
