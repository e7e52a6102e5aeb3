// Minecraft stand-in: Llama.
package net.minecraft;

public class class_1501 extends class_1309 {
}
