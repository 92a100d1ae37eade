/*
 * Novo estado da mesa.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * Broadcast state change; TrucoFachada.receberAndamento applies it, and for AGUARDAR_JOGADORES or
 * JOGADOR_SAIU_MESA it first clears the hands and the cards on the table.
 */
public class AndamentoForm extends Transmissao {

    /**
     * Holds only until setDados overwrites it from the received text.
     */
    private AndamentoType andamento = AndamentoType.AGUARDAR_JOGADORES;

    public AndamentoForm() {
    }

    public AndamentoForm(AndamentoType andamento) {
        this.andamento = andamento;
    }

    public AndamentoType getAndamento() {
        return andamento;
    }

    public void setAndamento(AndamentoType andamento) {
        this.andamento = andamento;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.ANDAMENTO;
    }
}
