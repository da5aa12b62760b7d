/*
 * Declares the Retrofit endpoints the app calls. Each call takes its full URL at call time. The
 * signed GET and the JSON POST also send timestamp, sign and client type and version headers, and
 * the third call streams a raw body.
 */
package app.net;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

  @GET
  Call<ResponseBody> getSigned(
    @Url String url, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("X-Client-Type") String clientType, @Header("X-Client-Version") String clientVersion
  );
  @Headers({"content-type: application/json"})
  @POST
  Call<ResponseBody> postSignedJson(
    @Url String url, @Body String body, @Header("timestamp") String timestamp, @Header("sign") String sign, @Header("X-Client-Type") String clientType, @Header("X-Client-Version") String clientVersion
  );

  @GET
  @Streaming
  Call<ResponseBody> getByUrl(@Url String url);
}
