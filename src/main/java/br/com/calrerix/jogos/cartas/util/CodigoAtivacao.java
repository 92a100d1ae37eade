/*
 * Builds a random 20-character code from five groups, each of three uppercase letters followed by
 * one digit.
 */
package br.com.calrerix.jogos.cartas.util;

import java.security.SecureRandom;

public class CodigoAtivacao {

    /**
     * Static, so every instance draws from this one generator.
     */
    private static final SecureRandom ALEATORIO = new SecureRandom();

    public String gerar() {
        StringBuilder retorno = new StringBuilder();
        for (int i=0; i<3; i++) {
            // nextDouble lies in [0,1), giving 65 up to just under 91, which truncates to
            // 'A'..'Z'. For example, 0.5 gives 64 + 1 + 13 = 78, which is 'N'.
            char letra = (char)(64+(1+(ALEATORIO.nextDouble() * 26)));
            retorno.append(letra);
        }
        // Digits run from 1 to 9 and are never 0: 0.99 gives 1 + 8.91 = 9.91, which truncates to
        // 9.
        retorno.append((int)(1+(ALEATORIO.nextDouble() * 9)));
        for (int i=0; i<3; i++) {
            char letra = (char)(64+(1+(ALEATORIO.nextDouble() * 26)));
            retorno.append(letra);
        }
        retorno.append((int)(1+(ALEATORIO.nextDouble() * 9)));
        for (int i=0; i<3; i++) {
            char letra = (char)(64+(1+(ALEATORIO.nextDouble() * 26)));
            retorno.append(letra);
        }
        retorno.append((int)(1+(ALEATORIO.nextDouble() * 9)));
        for (int i=0; i<3; i++) {
            char letra = (char)(64+(1+(ALEATORIO.nextDouble() * 26)));
            retorno.append(letra);
        }
        retorno.append((int)(1+(ALEATORIO.nextDouble() * 9)));
        for (int i=0; i<3; i++) {
            char letra = (char)(64+(1+(ALEATORIO.nextDouble() * 26)));
            retorno.append(letra);
        }
        retorno.append((int)(1+(ALEATORIO.nextDouble() * 9)));
        return retorno.toString();
    }
}
