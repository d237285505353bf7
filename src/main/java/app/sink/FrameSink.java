package app.sink;

import app.stream.Frame;

/**
 * Takes camera frames one at a time through push.
 */
public interface FrameSink {
    void push(Frame frame);
}
