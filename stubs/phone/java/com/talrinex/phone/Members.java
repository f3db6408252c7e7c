// Part of the stand-ins for the phone's Google Play services (this folder): an object of a
// library interface (a location client, a map renderer's delegate) that serves the members the
// app's code reaches by their names and no others.
package com.talrinex.phone;

import java.lang.reflect.Proxy;

final class Members {

    interface Served {
        /** The member's answer; UNSERVED when it is not one the app reaches. */
        Object call(String name, Object[] args) throws Exception;
    }

    static final Object UNSERVED = new Object();

    private Members() {
    }

    static <T> T of(Class<T> type, Served served) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            Object answer = served.call(method.getName(), args);
            if (answer == UNSERVED) {
                // Members outside the served set throw here; the real library objects implement
                // every member.
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " is not served by the stand-in");
            }
            return answer;
        }));
    }
}
