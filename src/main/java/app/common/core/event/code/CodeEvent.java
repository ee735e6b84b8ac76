package app.common.core.event.code;

/**
 * An event posted on the EventBus with a code (2: a rewarded share was done).
 */
public class CodeEvent {

    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
