/*
 * Ambiente de execução: ambienteWESA diz se o programa roda dentro do portal, que pede a escala
 * reduzida; a propriedade de sistema ambiente=WESA o liga.
 */
package br.com.calrerix.lib.ambiente;

public final class Ambiente {

    private Ambiente() {
    }

    public static boolean ambienteWESA() {
        return "WESA".equals(System.getProperty("ambiente"));
    }
}
