/*
 * Returns the first implementation of a service found through java.util.ServiceLoader, or null
 * when none is registered or loading throws.
 */
package cn.com.elrotor.mobile.base.autoservice;

import java.util.ServiceLoader;

public final class VocServiceLoader {

    private VocServiceLoader() {
    }

    public static <S> S load(Class<S> service){
        S implementation = null;
        try {
            implementation = ServiceLoader.load(service).iterator().next();
        }catch (Exception e){

        }
        return implementation;
    }
}
