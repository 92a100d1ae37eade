/*
 * Constantes do quebra-tijolo.
 */
package br.com.calrerix.jogos.quebratijolo;

public final class Config {

    public static void initialize() {
    }
}
