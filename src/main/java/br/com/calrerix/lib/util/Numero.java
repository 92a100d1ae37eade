/*
 * Números da biblioteca: sorteio num intervalo fechado e formatação por padrão decimal.
 */
package br.com.calrerix.lib.util;

import java.text.DecimalFormat;
import java.util.concurrent.ThreadLocalRandom;

public final class Numero {

    private Numero() {
    }

    /**
     * Sorteia um inteiro entre minimo e maximo, os dois incluídos.
     */
    public static int aleatorio(int minimo, int maximo) {
        return ThreadLocalRandom.current().nextInt(minimo, maximo + 1);
    }

    /**
     * Formata pelo padrão de DecimalFormat: ("000", 7) dá "007".
     */
    public static String formatar(String padrao, Number numero) {
        return new DecimalFormat(padrao).format(numero);
    }
}
