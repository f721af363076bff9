/*
 * Checks how RestDataSource posts its answers on an EventBus when the server stays silent or goes
 * away. The first test uses a bare socket server that counts connections, reads each request and
 * closes without replying; it expects retries and then an empty response of the requested type
 * with code 10. The second test uses the stub server: a search first confirms the domain, then one
 * upload succeeds and one made after the stub stops fails. Answers arrive on the main looper, so
 * both tests idle it while they wait, and Receiver keeps the latest answer of each type.
 */
package com.jalvobex.mobile.model.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvobex.mobile.model.entities.v4.common.HeadersInfo;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.FileUploadResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestDataSourceTest {

    public static class Receiver {
        public SearchResponse received;
        public FileUploadResponse uploaded;

        @Subscribe
        public void onSearch(SearchResponse response) {
            received = response;
        }

        @Subscribe
        public void onUpload(FileUploadResponse response) {
            uploaded = response;
        }
    }

    @Test
    public void callWithNoAnswerIsRetriedThenPostsEmptyResponseOfItsTypeWithCode10() throws Exception {
        AtomicInteger connections = new AtomicInteger();
        // Port 0 takes a free port, 50 is the accept backlog, and only the loopback address is
        // bound.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Each connection is counted, its request read once, and the socket closed without any
            // reply; the loop ends once accept throws after the server socket closes.
            Thread silent = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                        connections.incrementAndGet();
                        in.read(new byte[4096]);
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // As a daemon, a thread blocked in accept cannot keep the JVM alive after the test.
            silent.setDaemon(true);
            silent.start();

            EventBus bus = new EventBus();
            Receiver receiver = new Receiver();
            bus.register(receiver);
            RestDataSource source = new RestDataSource(bus);
            // The domain is host and port only, without a scheme.
            source.setDomain("127.0.0.1:" + server.getLocalPort());

            source.requestObject(new SearchRequest(), new SearchResponse(), new HeadersInfo());

            // Same polling as RestCalls.await: the looper is idled every 20 ms for at most 20 s.
            long end = System.currentTimeMillis() + 20000;
            while (receiver.received == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The empty answer is still a SearchResponse, and its message begins with that type's
            // simple name.
            assertEquals(Integer.valueOf(10), receiver.received.getStatus().getCode());
            assertTrue(receiver.received.getStatus().getMessage().startsWith("SearchResponse"));
            // Two or more connections show that the call was retried before giving up.
            assertTrue(connections.get() >= 2);
        }
    }

    @Test
    public void anImageUploadGoesToTheDomainSetAndItsFailureAnswersAsAnUpload() throws Exception {
        StubServer stub = StubServer.start(0);
        EventBus bus = new EventBus();
        Receiver receiver = new Receiver();
        bus.register(receiver);
        RestDataSource source = new RestDataSource(bus);
        source.setDomain("localhost:" + stub.getPort());
        // Waiting for this search answer confirms that the domain set reaches the stub before any
        // upload.
        source.requestObject(new SearchRequest(), new SearchResponse(), new HeadersInfo());
        assertTrue(RestCalls.await(() -> receiver.received != null));
        // An empty temporary file; only its path is passed to the upload.
        String photo = File.createTempFile("photo", ".png").getPath();

        source.uploadImage(photo, "com.jalvobex.cars");
        assertTrue(RestCalls.await(() -> receiver.uploaded != null));
        assertEquals(Integer.valueOf(1), receiver.uploaded.getStatus().getCode());

        // The stub is stopped so the next upload fails, and uploaded is cleared so the wait sees
        // only the new answer.
        stub.stop();
        receiver.uploaded = null;
        source.uploadImage(photo, "com.jalvobex.cars");
        assertTrue(RestCalls.await(() -> receiver.uploaded != null));
        // The failure is posted as a FileUploadResponse with code 10, so it reaches onUpload and
        // not onSearch.
        assertEquals(Integer.valueOf(10), receiver.uploaded.getStatus().getCode());
    }
}
