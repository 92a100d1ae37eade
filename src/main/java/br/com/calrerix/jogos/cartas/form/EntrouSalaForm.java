/*
 * Aviso de que o jogador entrou na sala do jogo.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class EntrouSalaForm extends Transmissao {

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.ENTROU_SALA;
    }
}
