/*
 * Empty package-private class with no fields, methods or behavior of its own.
 */
package cn.com.belvotra.app;

class Car99Application_ComponentTreeDeps {
    Car99Application_ComponentTreeDeps() {
    }
}
