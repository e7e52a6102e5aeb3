// Stand-in for Minecraft's TargetPredicate; it never matches the searcher.
package net.minecraft;

public class class_4051 {
    public static class_4051 method_36626() {
        return new class_4051();
    }

    public boolean method_18419(class_1309 searcher, class_1309 target) {
        return searcher != target;
    }
}
