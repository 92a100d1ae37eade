/*
 * Blocks the calling thread for whole seconds; an interruption simply ends the wait early.
 */
package br.com.calrerix.jogos.cartas.util;

public class Pausa {

    public static void pausa(int segundos) {
        try {
            Thread.sleep(segundos * 1000);
        } catch (InterruptedException e) {
        }
    }
}
