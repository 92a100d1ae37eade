/*
 * Pontos em jogo na mão de truco e os tentos de cada dupla (cadeiras 1 e 3, cadeiras 2 e 4).
 */
package br.com.calrerix.jogos.cartas.truco;

public class Pontuacao {

    private int pontos;
    private int pontosDupla13;
    private int pontosDupla24;

    public int getPontos() {
        return pontos;
    }

    public void setPontos(int pontos) {
        this.pontos = pontos;
    }

    public int getPontosDupla13() {
        return pontosDupla13;
    }

    public void setPontosDupla13(int pontosDupla13) {
        this.pontosDupla13 = pontosDupla13;
    }

    public int getPontosDupla24() {
        return pontosDupla24;
    }

    public void setPontosDupla24(int pontosDupla24) {
        this.pontosDupla24 = pontosDupla24;
    }
}
