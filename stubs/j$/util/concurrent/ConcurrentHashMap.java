// Stand-in for j$.util.concurrent.ConcurrentHashMap, the desugaring runtime's name for
// java.util.concurrent.ConcurrentHashMap; it is that class under the j$ name.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
