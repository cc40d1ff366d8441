package app.ui;

import com.quareNo.tapgaplay.Activity.AddAppActivity;

/**
 * Constructor argument is not kept, and a() ignores its status argument.
 */
public class AddAppCallback implements d.e.b.a.a.w.c_2
{
    public AddAppCallback(AddAppActivity addAppActivity) { }

    @Override
    public void a(d.e.b.a.a.w.b_2 initializationStatus)  { }
}
