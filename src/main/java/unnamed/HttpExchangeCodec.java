/*
 * The operations one HTTP exchange needs over an OkHttp RealConnection. They cover sending request
 * headers and a body sink, flushing and finishing the request, and reading response headers,
 * content length, the body source and trailers. cancel and isClosed report or end the exchange.
 */
package unnamed;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

import java.io.IOException;

public interface HttpExchangeCodec {
  Sink createRequestBody(Request request, long contentLength);

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest();

  void finishRequest();

  Response.Builder readResponseHeaders(boolean expectContinue);

  long contentLength(Response response);

  Source openResponseBody(Response response);

  Headers trailers();

  void cancel();

  RealConnection connection();

  boolean isClosed();
}
