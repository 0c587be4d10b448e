package eduserver;

/**
 * Tests only: makes the running server stand-in answer one endpoint with a refusal
 * ({"code":0,"msg":...}, no data), as the real server answers a request it turns down.
 */
public final class Refusals {

    private Refusals() {
    }

    /** From now on method and path (after /api/, e.g. "agency/core/captcha/image") get code 0 with msg. */
    public static void refuse(EduServer server, String method, String path, String msg) {
        server.route(method, path, req -> EduServer.fail(msg));
    }
}
