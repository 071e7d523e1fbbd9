/*
 * Injection hook for the application; SingletonC implements it, so Dagger generates the body.
 */
package cn.com.belvotra.app;

public interface Car99Application_GeneratedInjector {
    void injectCar99Application(Car99Application application);
}
