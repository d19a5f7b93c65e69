package unnamed;

import java.io.IOException;

public interface HttpExchangeCodec {
  Sink createRequestBody(HttpRequest request, long contentLength);

  void writeRequestHeaders(HttpRequest request) throws IOException;

  void flushRequest();

  void finishRequest();

  ResponseBuilder readResponseHeaders(boolean expectContinue);

  long contentLength(HttpResponse response);

  Source openResponseBody(HttpResponse response);

  HeaderList trailers();

  void cancel();

  ExchangeConnection connection();

  boolean isClosed();
}
