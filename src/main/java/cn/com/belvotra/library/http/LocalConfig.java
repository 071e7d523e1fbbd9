/*
 * A constant boolean like this is inlined by javac, so code that reads it must be recompiled after
 * a change.
 */
package cn.com.belvotra.library.http;

public interface LocalConfig {
    boolean IS_SHOW_BLOCK_CHAIN = false;//是否显示区块链入口
}
