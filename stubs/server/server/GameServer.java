// Stands in for the game's server: socket.io, the login and update posts and the resource files, on 127.0.0.1:443 over TLS.
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class GameServer {
    /** A socket event the app emitted with its arguments, or a post with its path and body. */
    public record Event(String name, List<Object> args) {}

    static final String DIR = "stubs/server/";
    /** The events the app emits; netty-socketio keeps the arguments only of events it listens to. */
    static final String[] APP_EVENTS = {"first", "pong", "move", "msg", "action", "get online",
        "fight rotate", "fight stopRotate", "fight attack", "fight block"};

    public final List<Event> received = new CopyOnWriteArrayList<>();
    public final List<Event> posts = new CopyOnWriteArrayList<>();
    /** Origin and Cookie of each connection's handshake. */
    public final List<Map<String, String>> handshakes = new CopyOnWriteArrayList<>();
    SocketIOServer server;
    int rounds;

    public void start() throws Exception {
        Map<?, ?> session = new ObjectMapper().readValue(new File(DIR + "session.json"), LinkedHashMap.class);
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(443);
        c.setContext("/ws/cw3/socket.io");
        c.setKeyStoreFormat("PKCS12");
        c.setKeyStorePassword("changeit");
        c.setKeyStore(new FileInputStream("stubs/keystore.p12"));
        c.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(c);
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override protected void initChannel(Channel ch) throws Exception {
                super.initChannel(ch);
                ch.pipeline().addAfter(HTTP_ENCODER, "plainHttp", new PlainHttp());
            }
        });
        server.addConnectListener(client -> {
            HttpHeaders h = client.getHandshakeData().getHttpHeaders();
            handshakes.add(Map.of("Origin", "" + h.get("Origin"), "Cookie", "" + h.get("Cookie")));
            client.sendEvent("was connected");
        });
        for (String name : APP_EVENTS)
            server.addMultiTypeEventListener(name, (client, args, ack) -> {
                received.add(new Event(name, args.getArgs()));
                // The sample session: each entry of the data file is one event, in order.
                if (name.equals("first")) session.forEach((k, v) -> client.sendEvent((String) k, v));
            }, Object.class, Object.class, Object.class);
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** Whether a client is connected and every client has moved from polling to the websocket. */
    public boolean upgraded() {
        var clients = server.getAllClients();
        return !clients.isEmpty() && clients.stream().allMatch(c -> c.getTransport() == com.corundumstudio.socketio.Transport.WEBSOCKET);
    }

    /** Sends the event to every connected client. */
    public void emit(String event, Object... args) {
        server.getBroadcastOperations().sendEvent(event, args);
    }

    /** Answers what is not socket.io: the two posts and the files, for both host names. */
    class PlainHttp extends ChannelInboundHandlerAdapter {
        @Override public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest r) || r.uri().startsWith("/ws/")) {
                ctx.fireChannelRead(msg);
                return;
            }
            QueryStringDecoder q = new QueryStringDecoder(r.uri());
            String path = q.path();
            byte[] body = null;
            File file = null;
            long delay = 0;
            if (r.method() == HttpMethod.POST) {
                posts.add(new Event(path, List.of(r.content().toString(StandardCharsets.UTF_8))));
                // Login state: myid|token|x|y|z; an update round: lastId|lastEvent|lastTime.
                if (path.equals("/server_cw4/authorization")) body = "1|token1|3|4|0".getBytes();
                else if (path.equals("/server_cw4/update")) {
                    int n = ++rounds;
                    body = (n + "|" + n + "|" + System.currentTimeMillis() / 1000).getBytes();
                    delay = 300;
                }
            } else {
                if (path.equals("/smell")) path = "/smell/" + q.parameters().get("clans").get(0) + ".png";
                file = new File(DIR + "files" + path);
                if (file.isFile()) body = Files.readAllBytes(file.toPath());
            }
            r.release();
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                body == null ? HttpResponseStatus.NOT_FOUND : HttpResponseStatus.OK,
                Unpooled.wrappedBuffer(body == null ? new byte[0] : body));
            res.headers().set("Content-Length", res.content().readableBytes());
            if (body != null && file != null) res.headers().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                .format(Instant.ofEpochMilli(file.lastModified()).atZone(ZoneOffset.UTC)));
            ctx.executor().schedule(() -> ctx.writeAndFlush(res), delay, TimeUnit.MILLISECONDS);
        }
    }
}
