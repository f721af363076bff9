package com.jalvobex.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.rest.RestDataSource;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A stub server on a free port and a RestDataSource pointed at it. Retrofit posts its callbacks
 * on the main looper, so the looper is idled while an answer is awaited.
 */
public class RestCalls {

    public final StubServer server;
    private final RestDataSource source;
    private Object answer;

    public RestCalls() throws Exception {
        server = StubServer.start(0);
        EventBus bus = new EventBus();
        bus.register(this);
        source = new RestDataSource(bus);
        source.setDomain("localhost:" + server.getPort());
    }

    @Subscribe
    public void onAnswer(Object answer) {
        this.answer = answer;
    }

    /**
     * Sends the request as a transaction of the given response's type and returns the answer.
     */
    @SuppressWarnings("unchecked")
    public <T> T send(Object request, T responseType, HeadersInfo headers) throws InterruptedException {
        answer = null;
        source.requestObject(request, responseType, headers);
        await(() -> answer != null);
        return (T) answer;
    }

    /**
     * Idles the main looper until the condition holds, for at most 20 s; false if it never held.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
