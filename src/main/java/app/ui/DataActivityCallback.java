package app.ui;

import com.quareNo.tapgaplay.Activity.DataActivity;

/**
 * Constructor argument is not kept, and a() ignores its status argument.
 */
public class DataActivityCallback implements d.e.b.a.a.w.c_2
{
    public DataActivityCallback(DataActivity dataActivity) { }

    @Override
    public void a(d.e.b.a.a.w.b_2 initializationStatus) { }
}
