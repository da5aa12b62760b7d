/*
 * Makes an OkHttp Cookie storable through Java serialization, which Cookie itself does not
 * support. writeObject streams the cookie's fields one by one, and readObject reads them back in
 * the same order into a rebuilt Cookie. getCookies returns the rebuilt cookie when one exists,
 * else the cookie passed to the constructor.
 */
package com.dh.auction.retrofit.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Transient, so it is not restored on deserialization; a deserialized instance has only
     * clientCookies.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * The write order is the stream format; readObject must read the same fields in exactly this
     * order and type.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // The persistent flag is consumed only to keep the stream aligned, since Cookie.Builder
        // has no setter for it.
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain keeps the rebuilt cookie limited to the exact host, matching the saved
        // hostOnly flag.
        Cookie.Builder builder2 = (hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain)).path(path);
        if (secure) {
            builder2 = builder2.secure();
        }
        if (httpOnly) {
            builder2 = builder2.httpOnly();
        }
        clientCookies = builder2.build();
    }

    /**
     * Before serialization this returns the constructor's cookie; after readObject it returns the
     * rebuilt one.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
