/*
 * Jogos do salão. O ordinal viaja nas mensagens e no REST: NENHUM (0) é estar fora de um jogo.
 */
package br.com.calrerix.jogos.cartas.type;

public enum JogoType {

    NENHUM(0),
    TRUCO(50),
    TRUCO_MINEIRO(50),
    CACHETA(50),
    QUEBRA_TIJOLO(0);

    /**
     * Mesas da sala, em salões de dez.
     */
    private final int quantidadeMesas;

    JogoType(int quantidadeMesas) {
        this.quantidadeMesas = quantidadeMesas;
    }

    public int getQuantidadeMesas() {
        return quantidadeMesas;
    }
}
