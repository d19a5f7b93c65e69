/*
 * OkHttp response body whose length and source are fixed at construction, while its media type is
 * parsed from a stored string on each call.
 */
package unnamed;

import okhttp3.MediaType;
import okio.BufferedSource;

public final class StringResponseBody extends okhttp3.ResponseBody {
   public final String contentTypeString;
   public final long contentLength;
   public final BufferedSource bodySource;

   public StringResponseBody(String contentTypeString, long contentLength, BufferedSource bodySource) {
      this.contentTypeString = contentTypeString;
      this.contentLength = contentLength;
      this.bodySource = bodySource;
   }

   @Override
   public long contentLength() {
      return this.contentLength;
   }

   @Override
   public MediaType contentType() {
      String contentTypeString = this.contentTypeString;
      // The string is parsed again on every call, and a null string gives null without parsing.
      if (contentTypeString != null) {
         MediaType.Companion companion = MediaType.Companion;
         try {
            return MediaType.parse(contentTypeString);
         } catch (IllegalArgumentException e) {
            // An unparsable content type is reported as unknown.
            return null;
         }
      }
      return null;
   }

   /**
    * Returns the same source object on every call, so reading it through one call consumes it for
    * all of them.
    */
   public BufferedSource source() {
      return this.bodySource;
   }
}
