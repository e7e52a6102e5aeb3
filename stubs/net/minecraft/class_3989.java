// Minecraft stand-in: WanderingTrader.
package net.minecraft;

public class class_3989 extends class_1309 {
}
