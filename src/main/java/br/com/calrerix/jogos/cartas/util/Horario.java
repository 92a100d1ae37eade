/*
 * Returns a new Date holding the instant at which agora is called.
 */
package br.com.calrerix.jogos.cartas.util;

import java.util.Date;

public class Horario {

    public static Date agora() {
        return new Date();
    }
}
