/*
 * Chamadas do truco e suas respostas; PARCEIRO avisa o parceiro de quem chamou.
 */
package br.com.calrerix.jogos.cartas.type;

public enum AcaoTrucoType {
    TRUCO,
    SEIS,
    NOVE,
    DOZE,
    ACEITO,
    CORRE,
    PARCEIRO
}
