/*
 * Lugar de um jogador visto por quem está na mesa; também nomeia os balões do chat.
 */
package br.com.calrerix.jogos.cartas.type;

public enum JogadorMesaType {
    VOCE,
    OPONENTE_DIREITA,
    PARCEIRO,
    OPONENTE_ESQUERDA,
    VISITANTE
}
